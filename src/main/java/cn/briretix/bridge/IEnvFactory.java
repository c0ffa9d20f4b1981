package cn.briretix.bridge;

/**
 * What the hosting environment (app flavour) decides for the live class UI.
 */
public interface IEnvFactory {
    /** Whether users can be given stars (medals). */
    boolean isShowStar();
}
