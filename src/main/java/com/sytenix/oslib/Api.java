/*
 * Shared mutable base URL; OnlineSessionManager appends request paths to it.
 */
package com.sytenix.oslib;

/**
 * 在线客服接口地址；OnlineServiceClient.init 时设为 TOSInitOption.getOnlineUrl()
 */
public class Api {
    public static String BASE_URL = "";
}
