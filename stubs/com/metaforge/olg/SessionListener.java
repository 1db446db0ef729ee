// Stand-in for the maker's library: nothing calls a member of it.
package com.metaforge.olg;

public interface SessionListener {
}
