// Stand-in for the engine's fade action types (the engine itself is not available).
package com.rabbit.gbd.graphics.action;

public enum CCActionType {
	FadeOutToBlack, FadeInFromBlack
}
