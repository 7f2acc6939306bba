// Stand-in for the share SDK's Platform: one place to share to.
package cn.sharesdk.framework;

public abstract class Platform {
}
