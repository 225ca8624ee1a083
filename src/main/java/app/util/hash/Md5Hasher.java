package app.util.hash;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes a string with an MD5 MessageDigest. The digest bytes are read as a signed BigInteger,
 * made non-negative with abs, and written in base 36, so the result is a short alphanumeric
 * string.
 */
public class Md5Hasher implements Hasher {

    private byte[] md5Digest(byte[] input) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(input);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            logging.ExceptionLogger.log(e);
            return null;
        }
    }

    @Override
    public String hash(String data) {
        // getBytes uses the platform default charset, so non-ASCII input can hash differently
        // across platforms.
        byte[] digest = md5Digest(data.getBytes());
        BigInteger bigInt = new BigInteger(digest);
        BigInteger absBigInt = bigInt.abs();
        return absBigInt.toString(36);
    }
}
