/*
 * An interface that extends Delegate without declaring any further methods.
 */
package app.contract;

import delegate.Delegate;

public interface ExtendedDelegate extends Delegate {
}
