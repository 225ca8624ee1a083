/*
 * An abstract Android Service subclass that declares no members.
 */
package cache;

import android.app.Service;

public abstract class CacheService extends Service
{
}
