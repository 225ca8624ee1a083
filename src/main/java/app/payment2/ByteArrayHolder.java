package app.payment2;

/**
 * Plain holder for two byte arrays. The setters keep the passed array itself, so later changes to
 * that array show through the getters.
 */
public class ByteArrayHolder {

    private byte[] first;
    private byte[] second;

    public void setFirst(byte[] first) {
        this.first = first;
    }

    public byte[] getFirst() {
        return first;
    }

    public void setSecond(byte[] second) {
        this.second = second;
    }

    public byte[] getSecond() {
        return second;
    }
}
