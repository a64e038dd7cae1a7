// Stand-in for Google Mobile Ads (the ad service is not rebuilt here): only the members this app calls.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Test controls: a load fills only when its ad unit id is in fillIds (else "No fill."); every id asked for is added to requested. */
public class StandIn {
    public static final Set<String> fillIds = Collections.synchronizedSet(new HashSet<>());
    public static final List<String> requested = Collections.synchronizedList(new ArrayList<>());
}
