// Run by gmavenplus in generate-sources (see pom.xml). Maven puts no AAR on a class path, so each
// AAR's classes.jar is extracted and handed to the compilers and Surefire in its place; AARs hold
// no R classes, so one is written per AAR from its R.txt; aapt makes this project's own R and the
// resources package that Robolectric loads.
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def aarRoot = new File(target, 'generated-sources/aar-r')
def fakeId = 0x7e000001

project.artifacts.findAll { it.type == 'aar' }.each { artifact ->
    def dir = new File(target, "aars/${artifact.groupId}-${artifact.artifactId}-${artifact.version}")
    dir.mkdirs()
    def zip = new ZipFile(artifact.file)
    ['classes.jar', 'R.txt', 'AndroidManifest.xml'].each { name ->
        def entry = zip.getEntry(name)
        if (entry != null) new File(dir, name).bytes = zip.getInputStream(entry).bytes
    }
    zip.close()
    artifact.file = new File(dir, 'classes.jar')
    artifact.artifactHandler.addedToClasspath = true

    def rTxt = new File(dir, 'R.txt')
    if (!rTxt.exists() || rTxt.text.trim().isEmpty()) return
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    def types = new TreeMap<String, List<String>>()
    rTxt.eachLine { line ->
        def m = line =~ /^(int|int\[\]) (\w+) (\w+) (.*)$/
        if (!m) return
        def (kind, type, name, value) = [m[0][1], m[0][2], m[0][3], m[0][4]]
        if (kind == 'int[]') {
            def ids = value.replaceAll(/[{}\s]/, '').split(',').findAll { it }
            value = '{ ' + ids.collect { it == '0x0' ? String.format('0x%08x', fakeId++) : it }.join(', ') + ' }'
            types.computeIfAbsent(type) { [] } << "public static int[] ${name} = ${value};"
        } else {
            if (value == '0x0' && type != 'styleable') value = String.format('0x%08x', fakeId++)
            types.computeIfAbsent(type) { [] } << "public static int ${name} = ${value};"
        }
    }
    def out = new File(aarRoot, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.text = "package ${pkg};\n\npublic final class R {\n" + types.collect { type, fields ->
        "    public static final class ${type} {\n" + fields.collect { "        ${it}\n" }.join('') + '    }\n'
    }.join('') + '}\n'
}

def rDir = new File(target, 'generated-sources/r')
rDir.mkdirs()
new File(target, 'android').mkdirs()
def base = project.basedir
def aapt = ['aapt', 'package', '-f', '-m', '--non-constant-id',
            '-M', new File(base, 'src/main/AndroidManifest.xml').path,
            '-S', new File(base, 'src/main/res').path,
            '-I', project.properties['framework.res'],
            '-J', rDir.path,
            '-F', new File(target, 'android/resources.ap_').path].execute()
aapt.consumeProcessOutput(System.out, System.err)
if (aapt.waitFor() != 0) throw new IllegalStateException('aapt failed')

[rDir, aarRoot, new File(base, 'stubs')].each { project.addCompileSourceRoot(it.path) }
