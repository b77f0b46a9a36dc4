package downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    private static final byte[] BODY = "frame-bytes".getBytes();
    private HttpServer server;
    private String base;
    private File dir;
    private String result;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/Frame/a/1.webp");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? BODY.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(BODY);
            }
        });
        server.start();
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        dir = Files.createTempDirectory("dl").toFile();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void writesTheServedFileAndReportsOnTheMainThread() throws Exception {
        download(base + "/Frame/a/1.webp");
        assertEquals("complete on main", result);
        assertArrayEquals(BODY, Files.readAllBytes(new File(dir, ".image_1.png").toPath()));
        assertFalse(new File(dir, ".image_1.png.temp").exists());
    }

    @Test
    public void reportsAFailureForAMissingFileAndLeavesNoFile() throws Exception {
        download(base + "/Frame/a/9.webp");
        assertEquals("error HTTP 404", result);
        assertEquals(0, dir.list().length);
    }

    private void download(String url) throws InterruptedException {
        Downloader.download(url, dir.getPath(), ".image_1.png").build().start(new DownloadCallback() {
            @Override
            public void onDownloadComplete() {
                result = Looper.myLooper() == Looper.getMainLooper() ? "complete on main" : "complete off main";
            }

            @Override
            public void onError(DownloadError error) {
                result = "error " + error.getMessage();
            }
        });
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
