/*
 * Mutable 2D float vector for game math. The arithmetic methods change this instance and return it
 * so calls can be chained; Copy gives an independent instance before mutating. Angles are in
 * degrees, converted through the two static factors.
 */
package net.quatenor.bubble;

//2D vector
class VECTOR2D {
    //Static
    public static float TO_RADIANS = 0.017453294F;
    public static float TO_DEGREES = 57.295776F;
    //Instance
    public float x;
    public float y;

    public VECTOR2D() {
        x = 0;
        y = 0;
    }

    public VECTOR2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public VECTOR2D Copy() {
        return new VECTOR2D(x, y);
    }

    public VECTOR2D Set(VECTOR2D v) {
        // A null argument leaves the vector unchanged, while Add and Sub would throw on null.
        if (v == null) return this;
        x = v.x;
        y = v.y;
        return this;
    }

    public VECTOR2D Set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public VECTOR2D Add(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }

    public VECTOR2D Add(VECTOR2D v) {
        x += v.x;
        y += v.y;
        return this;
    }

    public VECTOR2D Sub(float x, float y) {
        this.x -= x;
        this.y -= y;
        return this;
    }

    public VECTOR2D Sub(VECTOR2D v) {
        x -= v.x;
        y -= v.y;
        return this;
    }

    public VECTOR2D Mul(float scalar) {
        x *= scalar;
        y *= scalar;
        return this;
    }

    public float Len() {
        // Length by Pythagoras, so (3,4) gives 5.
        return (float) Math.sqrt(x * x + y * y);
    }

    public VECTOR2D Normalize() {
        float len;
        len = Len();
        // The zero vector is left as it is instead of dividing by zero into NaN.
        if (len != 0) {
            x /= len;
            y /= len;
        }
        return this;
    }

    public float Angle() {
        float angle;
        // atan2 yields -180..180 degrees; negatives are shifted so the result lies in 0..360, so
        // (0,-1) gives 270.
        angle = (float) Math.atan2(y, x) * TO_DEGREES;//Radians to Degrees
        if (angle < 0) angle += 360;
        return angle;
    }

    /**
     * Direction from v to this vector: this (0,1) and v (0,0) give 90.
     */
    public float Angle(VECTOR2D v) {
        float angle;
        float dx = x - v.x;
        float dy = y - v.y;
        angle = (float) Math.atan2(dy, dx) * TO_DEGREES;//Radians to Degrees
        if (angle < 0) angle += 360;
        return angle;
    }

    public float Angle(float x, float y) {
        float angle;
        float dx = this.x - x;
        float dy = this.y - y;
        angle = (float) Math.atan2(dy, dx) * TO_DEGREES;//Radians to Degrees
        if (angle < 0) angle += 360;
        return angle;
    }

    public VECTOR2D rotate(float angle) {
        float rotx, roty, sin, cos, radianAngle;
        radianAngle = angle * TO_RADIANS;//Degrees to Radians
        cos = (float) Math.cos(radianAngle);
        sin = (float) Math.sin(radianAngle);
        // Counterclockwise rotation matrix; rotating (1,0) by 90 gives about (0,1), with float
        // rounding leaving a tiny x.
        rotx = x * cos - y * sin;
        roty = x * sin + y * cos;
        x = rotx;
        y = roty;
        return this;
    }

    public float Dist(VECTOR2D v) {
        float dx, dy;
        dx = x - v.x;
        dy = y - v.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public float Dist(float x, float y) {
        float dx, dy;
        dx = this.x - x;
        dy = this.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static float Dist(float x1, float y1, float x2, float y2) {
        float dx, dy;
        dx = x1 - x2;
        dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Skips the square root, for comparing distances against a squared radius.
     */
    public float DistSquared(VECTOR2D v) {
        float dx, dy;
        dx = x - v.x;
        dy = y - v.y;
        return dx * dx + dy * dy;
    }

    public float DistSquared(float x, float y) {
        float dx, dy;
        dx = this.x - x;
        dy = this.y - y;
        return dx * dx + dy * dy;
    }
}
