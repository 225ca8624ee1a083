package http;

import static org.junit.Assert.assertTrue;

import com.cynerix.android.testing.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A form POST through the executor: the caller reads the answer's body from the response it returns. */
@RunWith(RobolectricTestRunner.class)
public class UrlConnectionExecutorTest {
    @Test
    public void theAnswersBodyIsReadAfterTheRequest() throws Exception {
        AppDriver.startStubServer();
        BasicRequest.Builder builder = new BasicRequest.Builder();
        builder.url = System.getProperty("cynerix.api.base") + "/api40/CrmMember/RegisteredMember";
        HttpResponse response = new UrlConnectionExecutor().execute(builder.body("mobile", "13800000000").build());
        String body = response.readString();
        assertTrue(body, body.contains("13800000000"));
    }
}
