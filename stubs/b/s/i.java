/*
 * Stand-in for AndroidX's PreferenceInflater (shrunk name b.s.i), written from this app's calls:
 * builds the preference tree of an XML resource. Short tag names are androidx.preference classes,
 * full names are made by reflection with their (Context, AttributeSet) constructor.
 */
package b.s;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import org.xmlpull.v1.XmlPullParser;

public class i {

    private final Context context;

    public i(Context context, j manager) {
        this.context = context;
    }

    /** The XML's root preference with its children, or root holding the XML root's children. */
    public Preference c(XmlPullParser parser, PreferenceGroup root) {
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            }
            Preference top = root != null ? root : create(parser);
            inflateChildren(parser, (PreferenceGroup) top);
            return top;
        } catch (Exception e) {
            // PreferenceInflater reports parse failures as InflateException instead.
            throw new RuntimeException(e);
        }
    }

    private void inflateChildren(XmlPullParser parser, PreferenceGroup group) throws Exception {
        int depth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && !(type == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (type == XmlPullParser.START_TAG) {
                Preference child = create(parser);
                group.addPreference(child);
                if (child instanceof PreferenceGroup) {
                    inflateChildren(parser, (PreferenceGroup) child);
                }
            }
        }
    }

    private Preference create(XmlPullParser parser) throws Exception {
        String name = parser.getName();
        // Every start tag is taken as a class, so an intent or extra tag, which PreferenceInflater
        // attaches to its parent preference, throws here.
        Class<?> type = Class.forName(name.contains(".") ? name : "androidx.preference." + name);
        return (Preference) type.getConstructor(Context.class, AttributeSet.class)
                .newInstance(context, Xml.asAttributeSet(parser));
    }
}
