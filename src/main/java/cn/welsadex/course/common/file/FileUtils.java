/*
 * Provides file-system helpers: the recursive size of a folder, the recursive deletion of a path,
 * and the name after the last separator. deletePath deletes a plain file directly; otherwise
 * deleteDirectory empties the folder through clearDirectory, which recurses back into
 * deleteDirectory for each subfolder, and then removes the folder itself.
 */
package cn.welsadex.course.common.file;

import java.io.File;

public class FileUtils {
	
	/**
	 * Sums file lengths through all subfolders; a null folder, or one whose listing is null, adds
	 * 0.
	 */
	public static long getFolderSize(File folder){
		long foldersize = 0;
		if ( folder != null && folder.listFiles() != null )
			for(File file : folder.listFiles()){
				if(file.isFile())
					foldersize += file.length();
				else
					foldersize += getFolderSize(file);
			}
		return foldersize;
	}

	/**
	 * 递归删除目录及目录下面的文件
	 */
	public static boolean deletePath(String strPath){
		File dirFile = new File(strPath);
        if (!dirFile.isDirectory()) {
          return dirFile.delete();
        }
		return deleteDirectory(strPath);
    }
	
	public static String getFileName(String filePath){
		if (filePath == null) return null;
		// For "/x/a.txt" this gives "a.txt", for "/x/" an empty string, and for "a.txt" with no
		// separator null.
		int lastIndex = filePath.lastIndexOf(File.separator);
		if (lastIndex != -1)
			return filePath.substring(lastIndex + 1, filePath.length());
		return null;
	}
	
	private static boolean deleteDirectory(String strPath) {
	    // Returns false when the final delete fails or any exception is thrown while clearing.
	    boolean flag = false;
	    try {
	    	clearDirectory(strPath);
	        flag = new File(strPath).delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return flag;
	}
	
	private static void clearDirectory(String strPath){
		File dirFile = new File(strPath);
        if (!dirFile.exists()) {
            return;
        }
        
        if (!dirFile.isDirectory()) {
          dirFile.delete();
          return;
        }
        
        File[] files = dirFile.listFiles();
        // Failures on individual entries are ignored; they show up only as the parent folder's
        // delete returning false.
        for (int i = 0; i < files.length; i++) {
        	File filetmp = files[i];
            if (filetmp.isDirectory()) {
                deleteDirectory(filetmp.getPath());
            } else {
            	filetmp.delete();
            }
        }
	}
	

}
