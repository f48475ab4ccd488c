package unnamed;

import java.util.Hashtable;

// SKELETON: to be written (issue 4)
public final class ScriptLoader {
	public Hashtable stageInfos = new Hashtable();
	public int stageCount = 0;

	/** Counts a defeated enemy of the given kind for the taken missions. */
	public final void countDefeat(int kind) {
	}

	/** Sets the mission cue on the scene's NPCs that give a mission not yet taken. */
	public final void showCues(SceneLoader scene) {
	}

	public final void load(String path) throws Exception {
	}
}
