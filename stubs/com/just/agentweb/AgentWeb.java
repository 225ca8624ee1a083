// Stand-in for AgentWeb (com.just.agentweb, JitPack only, not served here): a thin WebView wrapper.
// The builder puts one WebView (with an optional progress bar) into the given parent, and the
// AgentWeb object exposes its settings, JavaScript interfaces and life cycle.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWebSettings getAgentWebSettings() {
        return () -> webView.getSettings();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        // The object is added without checking it, unlike AgentWeb, which rejects an object that
        // has no @JavascriptInterface method by throwing.
        return (name, object) -> {
            webView.addJavascriptInterface(object, name);
            return getJsInterfaceHolder();
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    /** Access to the settings of the wrapped WebView. */
    public interface AgentWebSettings {
        WebSettings getWebSettings();
    }

    /** Registers Java objects for JavaScript. */
    public interface JsInterfaceHolder {
        JsInterfaceHolder addJavaObject(String name, Object object);
    }

    /** Gives the wrapped WebView. */
    public interface WebCreator {
        WebView getWebView();
    }

    /** Passes the activity life cycle on to the WebView. */
    public static final class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onDestroy() {
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /** Collects the parent, progress bar and clients, then builds the WebView. */
    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private android.webkit.WebViewClient webViewClient;
        private android.webkit.WebChromeClient webChromeClient;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            this.indicator = true;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ProgressBar progress = null;
            if (indicator) {
                progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                progress.setMax(100);
                frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (3 * activity.getResources().getDisplayMetrics().density)));
            }
            final ProgressBar bar = progress;
            final android.webkit.WebViewClient client =
                    webViewClient != null ? webViewClient : new android.webkit.WebViewClient();
            final android.webkit.WebChromeClient chrome =
                    webChromeClient != null ? webChromeClient : new android.webkit.WebChromeClient();
            // Only these five callbacks reach the app's client. Any other callback, such as SSL
            // errors or request interception, gets the platform default, whereas AgentWeb passes
            // its callbacks on to the client that was set.
            webView.setWebViewClient(new android.webkit.WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return client.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
                    return client.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (bar != null) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    client.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (bar != null) {
                        bar.setVisibility(View.GONE);
                    }
                    client.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, android.webkit.WebResourceRequest request,
                                            android.webkit.WebResourceError error) {
                    client.onReceivedError(view, request, error);
                }
            });
            webView.setWebChromeClient(bar == null ? chrome : new ProgressChromeClient(chrome, bar));
            if (parent != null) {
                parent.addView(frame, layoutParams != null ? layoutParams : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    /** The built AgentWeb before its first page. */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            // Only JavaScript and DOM storage are switched on here, whereas AgentWeb's ready()
            // applies its wider set of default settings.
            WebSettings settings = agentWeb.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && url.length() > 0) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }

    /** Feeds page progress to the progress bar, then to the app's chrome client. */
    private static final class ProgressChromeClient extends android.webkit.WebChromeClient {
        /**
         * Only the four overridden callbacks reach the app's chrome client. The rest, such as
         * JavaScript dialogs or permission requests, take the platform default, whereas AgentWeb
         * passes them on.
         */
        private final android.webkit.WebChromeClient delegate;
        private final ProgressBar bar;

        ProgressChromeClient(android.webkit.WebChromeClient delegate, ProgressBar bar) {
            this.delegate = delegate;
            this.bar = bar;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            bar.setProgress(newProgress);
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            delegate.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, android.webkit.ValueCallback<android.net.Uri[]> callback,
                                         FileChooserParams params) {
            return delegate.onShowFileChooser(webView, callback, params);
        }

        @Override
        public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
            return delegate.onConsoleMessage(consoleMessage);
        }
    }
}
