package info.u250.iland.battle.effect.status;

/**
 * Base class of an actor status: stunned, poisoned and burning flags with an offset and a scale.
 */
public abstract class ActorStatus {
     /**
      * Flags and offsets are package-private, so only classes in this package can set them; the
      * final getters just read them.
      */
     boolean stunned = false;
     boolean poisoned = false;
     boolean burning = false;
     float offsetX = 0f;
     float offsetY = 0f;
     /**
      * Both scales start at 0f, the same as the offsets.
      */
     float scaleX = 0f;
     float scaleY = 0f;

    public final boolean getStunned() {
        return stunned;
    }

    public final boolean getPoisoned() {
        return poisoned;
    }

    public final boolean getBurning() {
        return burning;
    }

    public final float getOffsetX() {
        return offsetX;
    }

    public final float getOffsetY() {
        return offsetY;
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final float getScaleY() {
        return scaleY;
    }

    /**
     * Nothing here ties these checks to the flags above; each subclass decides them.
     */
    public abstract boolean canStun();

    public abstract boolean canPoison();

    public abstract boolean canBurn();

    public abstract boolean canMove();
}
