package unnamed;

// SKELETON: to be written (issue 4)
public final class StageInfo {
	public int stars = 0;
}
