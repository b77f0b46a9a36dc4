package localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LocalServerTest {
    private LocalServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        base = server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertNull(c.getHeaderField("Cache-Control"));
        assertNull(c.getHeaderField("Expires"));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void selectsByParameterAndRefusesUnknownOnes() throws Exception {
        JsonObject fonts = post("/api/font-file-store", "font_id=2&is_cache_enable=1");
        assertEquals(1, fonts.get("code").getAsInt());
        assertEquals("MonoPro", fonts.getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
        assertTrue(post("/api/font-file-store", "font_id=99").get("code").getAsInt() != 1);

        JsonObject frames = post("/api/frame", "package_name=baby.photo.frame.baby.photo.editor");
        assertEquals("twins", frames.getAsJsonArray("data").get(0).getAsJsonObject().get("folder").getAsString());
        assertTrue(post("/api/frame", "package_name=other.app").get("code").getAsInt() != 1);
    }

    @Test
    public void keepsReviewsAndServesFramesWithWindows() throws Exception {
        assertEquals(1, post("/api/v3/app-review", "app_id=1&rating=5&review=nice+app").get("code").getAsInt());
        assertEquals("nice app", server.reviews().get(0).get("review"));

        BufferedImage frame = ImageIO.read(new URL(base + "/Frame/twins/1.webp"));
        assertEquals(0, frame.getRGB(60, 40) >>> 24);
        assertEquals(0, frame.getRGB(60, 120) >>> 24);
        assertEquals(255, frame.getRGB(60, 80) >>> 24);
    }
}
