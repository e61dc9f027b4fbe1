// Stand-in for the fast-scroll library's SectionTitleProvider
// (com.futuremind.recyclerviewfastscroll), which is not served from Maven Central. Written from
// its callers: the list adapters whose titles FastScroller shows in its bubble.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {

    String getSectionTitle(int position);
}
