/*
 * One method passing a boolean answer; there is no separate error callback.
 */
package com.sytenix.oslib.listener;

/**
 * 是否已评价回调
 */
public interface InvestigationListener {
    void isInvestigation(boolean investigated);
}
