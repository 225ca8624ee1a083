// Stand-in for AgentWeb (com.just.agentweb, JitPack only, not served here): the WebChromeClient base
// the app subclasses; it behaves as the platform WebChromeClient.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
