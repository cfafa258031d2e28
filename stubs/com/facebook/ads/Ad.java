/* Stand-in for the Facebook Audience Network SDK's Ad interface, not served by any registry here: the common type handed to listeners. */
package com.facebook.ads;

public interface Ad {
    void destroy();
}
