// Stand-in for the Umeng share SDK (not served by any registry): old 4.x e-mail handler.
package com.umeng.socialize.sso;

public class EmailHandler extends UMSsoHandler {
}
