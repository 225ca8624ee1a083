// Stand-in for AgentWeb (com.just.agentweb, JitPack only, not served here): the WebViewClient base
// the app subclasses; it behaves as the platform WebViewClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
