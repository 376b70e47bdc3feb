/*
 * Stand-in for the ad SDK's RequestConfiguration (shrunk name c.c.b.b.a.p). No ad network is
 * reached here: a plain value that b.s.m.T keeps.
 */
package c.c.b.b.a;

import java.util.List;

public class p {

    public p(int childDirected, int underAgeOfConsent, String maxAdContentRating, List<String> testDeviceIds, Object publisherPrivacy) {
    }
}
