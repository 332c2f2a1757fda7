/*
 * Looks for a directory under external storage and turns its entries into absolute path strings;
 * call isDirectoryCreated first, and pass its result to getFileList only when it is not null.
 */
package Utility;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class FileChecker {

    String directoryPath;
    File imgArray[];
    private ArrayList<String> imageFileList=new ArrayList<>();



    public FileChecker(String directoryPath) {
        this.directoryPath = directoryPath;

    }



    public File[] isDirectoryCreated() {
        String fullPath = Environment.getExternalStorageDirectory() + directoryPath;
        File directory = new File(fullPath);
        if ((directory.exists()) && (directory.isDirectory())) {
            imgArray=directory.listFiles();
            if(imgArray!=null && imgArray.length>0)
            {
                return imgArray;
            }
        }
        // Returns null for a missing path, a plain file, an empty directory or a failed listing.
        return null;
    }

    public ArrayList<String> getFileList(File[] imgArray) {
        for (int i = 0; i < imgArray.length; i++) {
            // Paths are appended to imageFileList, which is kept across calls, so calling this
            // twice lists each file twice.
            imageFileList.add(imgArray[i].getAbsolutePath());
        }
        return imageFileList;
    }
}
