// Stand-in for Facebook Audience Network (served by no registry here): an ad.
package com.facebook.ads;

public interface Ad {
}
