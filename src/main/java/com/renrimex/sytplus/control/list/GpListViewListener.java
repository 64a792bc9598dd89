/*
 * Refresh callback that GpListViewAdapter implements by reloading from page 1.
 */
package com.renrimex.sytplus.control.list;

public interface GpListViewListener {

    void onRefresh();
}
