// Stand-in for the game server, which can't be had: a console program. It prints each frame a
// client sends, and sends each line typed as one frame: the command byte, then the text, or one
// flag byte for "true" or "false".
package server;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class GameServer {
	private static final byte JOIN = 106;
	private static final byte TEXT = 116;

	private static volatile DataOutputStream out;

	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress());
		System.out.println("listening on port " + server.getLocalPort());
		new Thread(() -> accept(server)).start();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = console.readLine()) != null; ) {
			String[] words = line.trim().split(" ", 2);
			String rest = words.length > 1 ? words[1] : "";
			byte[] body = rest.matches("true|false") ? new byte[] { (byte) (rest.equals("true") ? 1 : 0) } : rest.getBytes(StandardCharsets.UTF_8);
			try {
				synchronized(GameServer.class) {
					out.writeInt(body.length + 1);
					out.writeByte(Byte.parseByte(words[0]));
					out.write(body);
					out.flush();
				}
			} catch(IOException | RuntimeException exception) {
				System.out.println("not sent: " + exception);
			}
		}
	}

	private static void accept(ServerSocket server) {
		while(true) {
			try(Socket client = server.accept()) {
				System.out.println("client " + client.getRemoteSocketAddress());
				out = new DataOutputStream(client.getOutputStream());
				DataInputStream in = new DataInputStream(client.getInputStream());
				System.out.println("protocol version " + read(in).readByte());
				while(true) {
					DataInputStream frame = read(in);
					byte kind = frame.readByte();
					if(kind == JOIN) {
						System.out.println("join state=" + frame.readInt() + " type=" + frame.readInt() + " shape=" + frame.readByte()
							+ " color=" + frame.readShort() + " blockedKey=" + frame.readInt() + " name=" + frame.readUTF() + " attr=" + frame.readInt());
					} else if(kind == TEXT) {
						System.out.println("text " + new String(frame.readAllBytes(), StandardCharsets.UTF_8));
					} else {
						System.out.println("frame " + kind + " " + Arrays.toString(frame.readAllBytes()));
					}
				}
			} catch(IOException exception) {
				System.out.println("client gone: " + exception);
			}
		}
	}

	private static DataInputStream read(DataInputStream in) throws IOException {
		byte[] frame = new byte[in.readInt()];
		in.readFully(frame);
		return new DataInputStream(new java.io.ByteArrayInputStream(frame));
	}
}
