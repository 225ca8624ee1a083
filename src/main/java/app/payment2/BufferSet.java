/*
 * Holds five reusable string buffers that callers fill and share by reference.
 */
package app.payment2;

public class BufferSet {
    public StringBuffer primaryBuffer = new StringBuffer();
    public StringBuffer secondaryBuffer = new StringBuffer();
    public StringBuffer tertiaryBuffer = new StringBuffer();
    public StringBuffer quaternaryBuffer = new StringBuffer();
    public StringBuffer quinaryBuffer = new StringBuffer();

    /**
     * Empties each buffer in place instead of assigning new ones, so every holder of the same
     * reference sees it cleared. The null checks are there because the fields are public and can
     * be set to null from outside.
     */
    public void clearAll() {
        StringBuffer sb = this.primaryBuffer;
        if (sb != null) {
            sb.delete(0, sb.length());
        }

        sb = this.secondaryBuffer;
        if (sb != null) {
            sb.delete(0, sb.length());
        }

        sb = this.tertiaryBuffer;
        if (sb != null) {
            sb.delete(0, sb.length());
        }

        sb = this.quaternaryBuffer;
        if (sb != null) {
            sb.delete(0, sb.length());
        }

        sb = this.quinaryBuffer;
        if (sb != null) {
            sb.delete(0, sb.length());
        }

    }
}
