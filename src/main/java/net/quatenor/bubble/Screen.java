/*
 * Base type for one game screen, driven by the game loop through update, present and the lifecycle
 * calls.
 */
package net.quatenor.bubble;

public abstract class Screen
{
	public abstract void update( float deltaTime );
	public abstract void present( float deltaTime );
	public abstract boolean back();
	public abstract void pause();
	public abstract void resume();
	public abstract void dispose();
}
