/*
 * Static helpers that build strings, forward values to logging, and do small arithmetic, with no
 * shared state between calls.
 */
package app.util;

import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b.s.m;

import c.c.b.b.c.p.e_2;
import c.c.b.b.f.a.d6;

import org.xmlpull.v1.XmlPullParser;

//  Shared string building, logging and arithmetic helpers
public class StringHelpers {

    /**
     * Shifts v by min, scales it by k, and adds offset: v=5, min=2, k=3, offset=1 gives 10.
     */
    public static float remap(float v, float min, float k, float offset) {
        return (v - min) * k + offset;
    }

    /**
     * String.valueOf turns a null t into "null", so sumLength(null, 2) returns 6 rather than
     * throwing; "abc" with base 2 gives 5.
     */
    public static int sumLength(String t, int base) {
        return String.valueOf(t).length() + base;
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static void validate(d6 auth, String pkg, String scope) {
        // The getClass call throws NullPointerException when auth is null, before the other two
        // calls run.
        auth.getClass();
        m.f(pkg);
        e_2.a0(scope);
    }

    public static void logDebug(StringBuilder sb, Fragment f, String tag) {
        sb.append(f);
        Log.d(tag, sb.toString());
    }

    public static void logWarning(StringBuilder sb, String a, String b, String c, String tag) {
        sb.append(a).append(b).append(c);
        Log.w(tag, sb.toString());
    }

    /**
     * The returned exception carries neither msg nor cause; those two values go only to e_2.X.
     */
    public static RemoteException remoteError(String msg, Throwable cause) {
        e_2.X(msg, cause);
        return new RemoteException();
    }

    /**
     * cap only sets the builder's initial capacity, so the result is never cut short to fit it.
     */
    public static String buildJoined(int cap, String a, String b, String c) {
        return new StringBuilder(cap).append(a).append(b).append(c).toString();
    }

    /**
     * The caller's builder is changed as well as read, so its contents grow each time the method
     * is called.
     */
    public static String appendRecyclerState(RecyclerView rv, StringBuilder sb) {
        sb.append(rv.A());
        return sb.toString();
    }

    public static String concatFragment(String s1, Fragment f, String s2) {
        // String concatenation calls the fragment's toString, and a null fragment appears as
        // "null".
        return s1 + f + s2;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends to the caller's builder and returns everything it holds, including text that was
     * there before the call.
     */
    public static String appendPair(StringBuilder sb, String a, String b) {
        sb.append(a).append(b);
        return sb.toString();
    }

    /**
     * The parser's position description is written before tag, so the result reads as the caller's
     * prefix, then the position, then tag.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String tag) {
        sb.append(parser.getPositionDescription());
        sb.append(tag);
        return sb.toString();
    }
}
