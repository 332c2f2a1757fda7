// Stand-in for AndEngine (org.anddev.andengine), not the engine: the type modifier callbacks pass (an Entity).
package org.anddev.andengine.entity;

public interface IEntity {
}
