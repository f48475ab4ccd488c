package unnamed;

import java.util.Hashtable;

// SKELETON: to be written (issue 4)
public final class ScriptLoader {
	public Hashtable stageInfos = new Hashtable();
	public int stageCount = 0;

	public final void load(String path) throws Exception {
	}
}
