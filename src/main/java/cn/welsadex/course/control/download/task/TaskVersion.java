/*
 * Holds one task's version number for DownloadTaskRegistry, along with the registry that created
 * it.
 */
package cn.welsadex.course.control.download.task;

/**
 * 记录task的版本号
 */
class TaskVersion {
    
    final DownloadTaskRegistry owner;
    
    int version;
    
    public TaskVersion(DownloadTaskRegistry regit, int version) {
        owner = regit;
        this.version = version;
    }

}
