/*
 * One generic step that turns an input P into a result R.
 */
package com.cynerix.aoyouframework.core.requestnetwork;

/**
 * 在后台线程里执行的一段工作：data 为调用时传入的参数，返回值交给结果回调
 */
public interface IThreadEvent<P, R> {
    R runEvent(P data);
}
