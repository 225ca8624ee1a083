// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library, JitPack only, not served here):
// the marker an adapter implements to say it supports load-more. No load-more footer is added here.
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
