package ir.syvovel.ren.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AesCipher;
import unnamed.PlaceRecord;

/**
 * fetchPoint against a local server: the request goes through Retrofit and OkHttp, the encrypted
 * answer is decrypted with the NativeStrings stand-in values and parsed with Gson.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceHandlerTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void fetchPointReadsTheEncryptedAnswer() throws Exception {
        String point = "{\"status\":\"success\",\"point\":{\"id\":\"p1\",\"name\":\"Cafe\",\"lat\":35.7,\"lng\":51.4,"
                + "\"address\":\"Main street\",\"cat_id\":3,\"rate_count\":4,\"rate\":3.5,\"user_rate\":null,"
                + "\"html\":\"<p>ok</p>\",\"logo\":null,\"phone\":\"021-555\",\"pics\":[{\"id\":9,\"url\":\"http://127.0.0.1/p.jpg\","
                + "\"s_url\":\"http://127.0.0.1/s.jpg\",\"like_count\":2,\"dislike_count\":1,\"user_rate\":5,"
                + "\"creator\":{\"name\":\"Ann\",\"avatar_url\":\"\",\"time_str\":\"today\"}}]}}";
        final byte[] body = ("{\"data\":\"" + encrypt(point) + "\"}").getBytes("UTF-8");
        final String[] query = new String[1];

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/point_info", exchange -> {
            query[0] = exchange.getRequestURI().getQuery();
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        WebServiceHandler.applyConfig(RuntimeEnvironment.getApplication(), "{\"point_info\":\"" + base + "/point_info\","
                + "\"point_detail\":\"" + base + "/point_detail\",\"point_search\":\"" + base + "/point_search\"}");

        PlaceRecord record = WebServiceHandler.fetchPoint(RuntimeEnvironment.getApplication(), "p1");

        assertNotNull(record);
        assertTrue(query[0].contains("id=p1"));
        assertEquals("p1", record.titleText);
        assertEquals("Cafe", record.description);
        assertEquals(35.7, record.address.latitude, 1e-9);
        assertEquals("Main street", record.address.note);
        assertEquals(3L, record.pointId);
        assertEquals(4, record.zoomLevel);
        assertEquals(3.5f, record.latitudeOffset, 1e-6f);
        assertEquals(-1f, record.longitudeOffset, 1e-6f);
        assertEquals("021-555", record.name);
        assertEquals(1, record.savedRoutes.size());
        assertEquals(9L, record.savedRoutes.get(0).startTime);
        assertEquals(2L, record.savedRoutes.get(0).endTime);
        assertEquals(1L, record.savedRoutes.get(0).duration);
        assertTrue(record.savedRoutes.get(0).isPublic);
        assertEquals("Ann", record.savedRoutes.get(0).description);
    }

    // "hexCipher:hexEncryptedIv": the JSON under a fresh IV, that IV's hex text under the key's own IV
    private static String encrypt(String json) throws Exception {
        byte[] key = AesCipher.fromHex(NativeStrings.getSecond());
        byte[] keyIv = AesCipher.fromHex(new String(NativeStrings.getFirst(), "UTF-8"));
        String ivHex = "0f0e0d0c0b0a09080706050403020100";
        return AesCipher.toHex(aes(key, AesCipher.fromHex(ivHex), json.getBytes("UTF-8")))
                + ":" + AesCipher.toHex(aes(key, keyIv, ivHex.getBytes("UTF-8")));
    }

    private static byte[] aes(byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
