// Stand-in for the engine's file access (the engine itself is not available): handles on asset
// paths.
package com.rabbit.gbd;

public class CCFiles {
	public static class CCFileHandle {
		public final String path;

		public CCFileHandle(String path) {
			this.path = path;
		}
	}

	public CCFileHandle internal(String path) {
		return new CCFileHandle(path);
	}
}
