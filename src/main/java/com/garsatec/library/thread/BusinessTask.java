package com.garsatec.library.thread;

/**
 * 业务线程类
 * 
 */
public abstract class BusinessTask extends Thread {

}
