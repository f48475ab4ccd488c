package unnamed;

import java.io.DataInputStream;

// SKELETON: to be written (issue 4)
public final class DialogLoader {
	public static void read(DataInputStream in) throws Exception {
	}
}
