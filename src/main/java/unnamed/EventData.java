package unnamed;

import java.io.DataInputStream;

// SKELETON: to be written (issue 4)
public final class EventData {
	public final void load(DataInputStream in) throws Exception {
	}
}
