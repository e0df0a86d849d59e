/*
 * Stores a file path; its three getters return fixed format values and never open the file.
 */
package com.bm.hellozhibo.utils;

public class WaveFileReader {

    private String filePath;

    public WaveFileReader(String filePath){
        this.filePath = filePath;
    }

    public int getSampleRate(){

        return 10;
    }

    public int getNumChannels(){
        return 0;
    }

    public int getBitPerSample(){
        return 0;
    }
}
