package com.cn.zalnolix.jvlebao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.act.Act_Base;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Starts the stand-in server (stubs/ApiServer.java) as its own process when nothing answers on the
 * proxy port that surefire's argLine names, and waits for the app's replies on the main looper.
 */
public final class ApiStandIn {

	/** The requests that the replyWith servers have answered, in order. */
	public static final List<String> asked = new CopyOnWriteArrayList<>();

	private ApiStandIn() {
	}

	public static synchronized void start() throws Exception {
		// 18089 applies only when argLine sets no proxy port. The app's requests reach whatever
		// listens on this port.
		int port = Integer.parseInt(System.getProperty("http.proxyPort", "18089"));
		// Something already listens here, so a second server would fail to bind.
		if (answers(port)) {
			return;
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process process = new ProcessBuilder(java, "stubs/ApiServer.java", String.valueOf(port))
				.redirectErrorStream(true).redirectOutput(new File("target/stub.log")).start();
		// Ends the stub server with the test JVM so it never outlives the run.
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		// Waits up to 30 seconds, as 300 tries of 100 ms. It returns even if nothing ever
		// answered.
		for (int i = 0; i < 300 && !answers(port); i++) {
			Thread.sleep(100);
		}
	}

	private static boolean answers(int port) {
		try (Socket socket = new Socket()) {
			// The 200 ms connect timeout keeps each probe short.
			socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Starts the stand-in and the app's main screen, and waits for the home data. */
	public static Act_Base home() throws Exception {
		start();
		Act_Base activity = Robolectric.buildActivity(Act_Base.class).setup().get();
		final TextView firstOffer = (TextView) activity.findViewById(R.id.tuan_describe_one);
		waitUntil(() -> firstOffer.getText().length() > 0);
		return activity;
	}

	/** Signs an account up on the stand-in, as the sign-up screen would. */
	public static void signUp(String account, String password) throws Exception {
		start();
		HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example/app/Passport/register.html").openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(("account=" + account + "&password=" + password).getBytes(StandardCharsets.UTF_8));
		}
		// Reading the whole reply makes sure the sign-up is done before the test logs in.
		connection.getInputStream().readAllBytes();
	}

	/**
	 * Points the app at a server that gives every request this body, until closed: for the
	 * replies that the stand-in never gives.
	 */
	public static AutoCloseable replyWith(String body) throws Exception {
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			asked.add(exchange.getRequestURI().toString());
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// A length of -1 means no body, while 0 would mean a chunked body of unknown length.
			exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		final String port = System.getProperty("http.proxyPort");
		// This changes the proxy port for the whole JVM, so replyWith tests must not overlap.
		// http.proxyPort must already be set, since closing puts the saved value back and
		// setProperty rejects null.
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return () -> {
			System.setProperty("http.proxyPort", port);
			server.stop(0);
		};
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds with a 50 ms sleep each comes to about ten seconds plus the looper work.
		for (int i = 0; i < 200; i++) {
			// Replies are posted to the main looper, which Robolectric runs only when told.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the screen never showed the expected result");
	}

}
