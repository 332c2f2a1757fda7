// Stand-in for AndEngine (org.anddev.andengine), not the engine: position, rotation, scale, visibility, children
// and entity modifiers; each update advances its modifiers, then its children.
package org.anddev.andengine.entity;

import org.anddev.andengine.entity.modifier.EntityModifier;

import java.util.ArrayList;

/**
 * Each update loops over copies of the modifier and child lists, so a modifier's finish callback
 * or a child's update can attach, detach or register without breaking the loop in progress.
 */
public class Entity implements IEntity {

    protected float mX;
    protected float mY;
    protected float mScaleX = 1;
    protected float mScaleY = 1;
    private float mRotation;
    private boolean mVisible = true;
    private Entity mParent;
    private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
    private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();

    public Entity(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    /** Scale about the centre. */
    public void setScale(float pScaleX, float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    public void attachChild(Entity pEntity) {
        mChildren.add(pEntity);
        pEntity.mParent = this;
    }

    public void detachChild(Entity pEntity) {
        if (mChildren.remove(pEntity)) {
            pEntity.mParent = null;
        }
    }

    public void detachSelf() {
        if (mParent != null) {
            mParent.detachChild(this);
        }
    }

    public void registerEntityModifier(EntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void onUpdate(float pSecondsElapsed) {
        for (EntityModifier modifier : new ArrayList<EntityModifier>(mEntityModifiers)) {
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished()) {
                mEntityModifiers.remove(modifier);
            }
        }
        for (Entity child : new ArrayList<Entity>(mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }
}
