/*
 * The default choice: stars (medals) are always shown.
 */
package cn.briretix.bridge;

/**
 * The default environment: stars are shown.
 */
public class EnvFactory implements IEnvFactory {
    @Override
    public boolean isShowStar() {
        return true;
    }
}
