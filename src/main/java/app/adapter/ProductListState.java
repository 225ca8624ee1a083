/*
 * Holds four plain values with getters and setters: an enabled flag, an index, a total and a
 * keyword, with no checks or logic tying them together.
 */
package app.adapter;

public class ProductListState {
    /**
     * Starts disabled; index and total start at 0 and keyword at null until set.
     */
    private boolean enabled=false;
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }
    private int index;
    public int getIndex() {
        return index;
    }

    public void setIndex(int indexa) {
        this.index = indexa;
    }

    private int total;
    public int getTotal() {
        return total;
    }

    public void setTotal(int totala) {
        this.total = totala;
    }

    private String keyword;
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keworda) {
        this.keyword = keworda;
    }
}
