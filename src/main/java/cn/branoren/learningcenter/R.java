package cn.branoren.learningcenter;

/***
 * R资源ID文件
 */
public final class R {
    
}
