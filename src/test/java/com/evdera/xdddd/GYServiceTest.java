/*
 * Calls GYService methods and reads the ResultTmp that comes back as an EventBus event, checking
 * that it carries the very request string it was sent. One test reads a list answer from the
 * shared server. The other points the service at a bare HttpServer that returns an empty, "null"
 * or malformed body and expects each to become a failed result with no data.
 */
package com.evdera.xdddd;

import com.evdera.xdddd.entity.ResultTmp;
import com.evdera.xdddd.ui.info.entity.DataInforItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class GYServiceTest extends AppTest {
    private final GYService service = GYService_.getInstance_(RuntimeEnvironment.getApplication());
    private ResultTmp result;

    @Before
    public void subscribe() {
        // Registered for every test and unregistered after it, so onEvent only receives results
        // posted while this test runs.
        EventBus.getDefault().register(this);
    }

    @After
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers each posted ResultTmp here; await then polls this field.
     */
    public void onEvent(ResultTmp r) {
        result = r;
    }

    @Test
    public void typedListComesBackWithTheSameReq() throws Exception {
        String info = "{\"userid\":\"0\",\"casekey\":\"lost\",\"page\":1,\"count\":10,\"type\":2}";
        service.getInformation(info);
        await(() -> result != null);
        // assertSame checks the same String instance, not just equal text, so the result is tied
        // to this exact call.
        assertSame(info, result.getReq());
        assertEquals(1, result.getStatus().getSucceed());
        List<DataInforItem> items = (List<DataInforItem>) result.getData();
        assertEquals(2, items.size());
        assertEquals(2, items.get(0).getType());
        assertEquals(0, result.getPaginated().getMore());
    }

    @Test
    public void emptyNullOrBrokenBodiesReadAsFailed() throws Exception {
        String[] body = new String[1];
        // Port 0 lets the system choose a free port, which is read back below.
        HttpServer raw = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        raw.createContext("/", ex -> {
            byte[] b = body[0].getBytes("UTF-8");
            ex.getResponseHeaders().add("Content-Type", "text/html");
            // A length of -1 tells HttpServer there is no body, which covers the empty-string
            // case.
            ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        raw.start();
        // Publishes the chosen port through the standard http.proxyPort property, which is how the
        // service's requests reach this server in this test.
        System.setProperty("http.proxyPort", String.valueOf(raw.getAddress().getPort()));
        for (String b : new String[]{"", "null", "{broken"}) {
            body[0] = b;
            // Cleared each round so await waits for this round's answer and not the previous one.
            result = null;
            // The request text differs per body, so assertSame cannot pass on a result left over
            // from an earlier round.
            String info = "{\"userid\":\"" + b + "\"}";
            service.getIndex(info);
            await(() -> result != null);
            assertSame(info, result.getReq());
            assertEquals(0, result.getStatus().getSucceed());
            assertEquals("请求失败", result.getStatus().getError_desc());
            assertNull(result.getData());
        }
        raw.stop(0);
    }
}
