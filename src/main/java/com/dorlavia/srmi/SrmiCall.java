/*
 * Holds a call target, as root path plus path, with its argument array and a settable token;
 * toString joins the target and arguments once and reuses that text.
 */
package com.dorlavia.srmi;

import java.util.Arrays;

public class SrmiCall implements SrmiObject {

	private static final long serialVersionUID = 8351138083386634902L;
	
	private String token;
	private final String rootPath;
	private final String path;
	private final Object[] content;

	// Lazily built result of toString(), not serialized
	public transient String cachedString;

	public SrmiCall(String rootPath,String path, Object[] content) {
		this.rootPath = rootPath;
		this.path = path;
		this.content = content;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	@Override
	public final String toString() {
		if (cachedString == null) {
			// For example, root "a", path "b" and content {1, 2} give "a.b[1, 2]"; null content
			// prints "[]", and the token never appears.
			cachedString = rootPath +"." +  path + (content == null ? "[]" : Arrays.toString(content));
		}
		return cachedString;
	}
	
}
