/*
 * Two scroll container kinds; toString returns each one's numeric code, 1 or 2, as text.
 */
package com.cynerix;

public enum  ListType {
	ScrollView(1),
	ListView(2);

    private int nCode ;

    private ListType( int _nCode)
    {
        this.nCode = _nCode;
    }

    @Override
    public String toString() {
        return String.valueOf ( this.nCode );
    }
}
