package info.u250.iland.battle.effect.status;

/**
 * Base class of a leader (master) skill: ready, enabled and spent flags with power, heal, HP and
 * guard rates; the four kind checks are left to each skill.
 */
public abstract class ActorStatus {
     /**
      * Flags and rates are package-private, so only classes in this package can set them; the
      * final getters just read them.
      */
     boolean ready = false;
     boolean enabled = false;
     boolean spent = false;
     float powerRate = 0f;
     float healRate = 0f;
     /**
      * Both rates start at 0f, the same as the two above.
      */
     float hpRate = 0f;
     float reduction = 0f;

    public final boolean isReady() {
        return ready;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isSpent() {
        return spent;
    }

    public final float getPowerRate() {
        return powerRate;
    }

    public final float getHealRate() {
        return healRate;
    }

    public final float getHpRate() {
        return hpRate;
    }

    public final float getReduction() {
        return reduction;
    }

    /**
     * Nothing here ties these checks to the flags above; each subclass decides them.
     */
    public abstract boolean isElementBuff();

    public abstract boolean isGroupBuff();

    public abstract boolean isHealSkill();

    public abstract boolean isTriggered();
}
